package app.greenhouse.ui;

public final class SingletonListener implements l.d.a.a.a0.e.b {
    public static final SingletonListener INSTANCE = new SingletonListener();
}
