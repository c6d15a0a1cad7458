package app.util2;

import java.util.List;

// Turns a resource's data into a list.
final class ToListFunction extends c9.j_2 implements b9.l_2 {

    /**
     * The class has no fields, so one shared instance serves every call.
     */
    public static final ToListFunction INSTANCE = new ToListFunction();

    ToListFunction() {
        super(1);
    }

    @Override
    public final List i(Object param) {
        return q8.h_2.b(param);
    }
}
