package me.obterix.bloodnwine2resources.util;

import java.io.File;

import javax.swing.JOptionPane;

public class Platform {
    /**
     * Starts a separate Java process, with this code's own location as class path, that shows a
     * window with the title and message, and returns at once: the caller may end the game right
     * after.
     */
    public static void startUIProcessInstaller(String title, String message) {
        try {
            String java = new File(new File(System.getProperty("java.home"), "bin"), "java").getPath();
            String classPath = new File(Platform.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
            new ProcessBuilder(java, "-cp", classPath, Platform.class.getName(), title, message).inheritIO().start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The window process: args are the title and the message.
     */
    public static void main(String[] args) {
        JOptionPane.showMessageDialog(null, args[1], args[0], JOptionPane.INFORMATION_MESSAGE);
        System.exit(0);
    }
}
