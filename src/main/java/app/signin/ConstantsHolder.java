/*
 * Shared Feature2 instance, plus a one-element array holding that same instance.
 */
package app.signin;

import gmscommon.Feature2;

public final class ConstantsHolder {

    public static final Feature2 defaultInstance = new Feature2();

    public static final Feature2[] defaultInstances = {defaultInstance};
}
