package config;

/**
 * Process-wide state of the app's start-up work.
 */
public class AppState {
    /**
     * Set once the main tabs have synchronised the data of this run; later visits only upload
     * pending history.
     */
    public static boolean dataSynced;
}
