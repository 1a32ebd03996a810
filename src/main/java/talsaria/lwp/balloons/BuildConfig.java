package talsaria.lwp.balloons;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
