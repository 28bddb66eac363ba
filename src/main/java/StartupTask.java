/*
 * Timer task that replaces the splash screen with the canvas result screen or the form, depending
 * on app.useCanvas.
 */
import java.util.TimerTask;

final class StartupTask extends TimerTask {

    private final EbruliSozluknet app;

    StartupTask(EbruliSozluknet app) {
        this.app = app;
    }

    public final void run() {
        if (app.useCanvas == true) {
            app.ekranGuncelle();
        } else {
            app.formYukle();
        }
    }
}
