package app.injection;

/**
 * Gathers the interfaces that the retained component must implement.
 */
public abstract class RetainedComponentBase implements i00.a_2,
        m00.a_2.a_3,
        m00.c_2.c_3,
        p00.a_2 {
}
