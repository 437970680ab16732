/*
 * Wraps programs of any element type; the no-argument constructor starts with an empty list, not
 * null.
 */
package us.obvetra.app.program.api.models.response.program;

import java.util.ArrayList;
import java.util.List;

public class ProgramModelList {
    private List<?> programs;

    public ProgramModelList() {
        this(new ArrayList<>());
    }

    public ProgramModelList(List<?> programs) {
        this.programs = programs;
    }
}
