package app.injection;

/**
 * Fragment component base, built only from the two interfaces listed.
 */
public abstract class FragmentComponentBase implements l00.b_2.c_2,
        p00.a_2 {
}
