package app.game3;

public interface Listener {

    public abstract void notify(int i, Object obj);
}
