/*
 * Wraps nutrition programs of any element type; the no-argument constructor starts with an empty
 * list rather than null.
 */
package us.obvetra.app.nutrition.api.models.response;

import java.util.ArrayList;
import java.util.List;

public class NutritionProgramModelList {
    private List<?> nutritionPrograms;

    public NutritionProgramModelList() {
        this(new ArrayList<>());
    }

    public NutritionProgramModelList(List<?> nutritionPrograms) {
        this.nutritionPrograms = nutritionPrograms;
    }
}
