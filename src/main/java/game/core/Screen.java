package game.core;

public interface Screen {
    void onPacket(Packet packet);

    void onConnectFailed();

    void onDisconnected();

    void onConnected();
}
