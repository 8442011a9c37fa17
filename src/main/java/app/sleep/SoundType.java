/*
 * Four sound kinds, each carrying a display label.
 */
package app.sleep;

public enum SoundType {
    SPEECH("Speech"),
    SNORING("Snoring"),
    COUGH("Cough"),
    MOLARS("Molars");
    public final String label;
    SoundType(String label) {
        this.label = label;
    }

}
