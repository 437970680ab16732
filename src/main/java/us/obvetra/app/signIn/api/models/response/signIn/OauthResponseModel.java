package us.obvetra.app.signIn.api.models.response.signIn;

import com.google.gson.annotations.SerializedName;

/**
 * The sign-in API's OAuth 2 token response, stored as it came.
 */
public class OauthResponseModel {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("token_type")
    private String tokenType;
    @SerializedName("expires_in")
    private Long expiresIn;
    @SerializedName("refresh_token")
    private String refreshToken;
}
