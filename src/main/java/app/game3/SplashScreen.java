/*
 * tick brings up the first prompt. handleCommand shows the shared input dialog as the open dialog,
 * passing this screen with id 1; when that comes back, it hands the typed text to the network
 * manager's login.
 */
package app.game3;

import javax.microedition.lcdui.Graphics;

/**
 * The screen after the logo: it asks for the player's name at once, and again on its Login key,
 * and logs in; the answer opens the home screen.
 */
public final class SplashScreen extends Screen {
    private boolean asked;

    public SplashScreen() {
        centerCommand = new Command2(Texts.loginLabel(), this, 0, null);
    }

    public void tick() {
        // Asks at once, unless a message (a lost link) is still open.
        if (!asked && Game.currentDialog == null)
            handleCommand(0, null);
        // This is set even when the prompt was held back, so a prompt skipped on the first tick
        // can then only be reached through the Login key.
        asked = true;
    }

    public void paint(Graphics g) {
        Renderer.paintBackground(g);
        Fonts.titleFont.drawString(g, Texts.loginLabel(), Game.centerX, 10, 2);
        super.paint(g);
    }

    /** 0 opens the name prompt; 1 logs in with the name typed. */
    public void handleCommand(int id, Object arg) {
        if (id == 0) {
            Game.inputDialog.show(Texts.loginPrompt(), this, 1, null, this, -1, null, 0);
            Game.currentDialog = Game.inputDialog;
        } else if (id == 1)
            NetworkManager.getInstance().login(Game.inputDialog.input.text);
    }
}
