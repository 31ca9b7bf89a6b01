// Stand-in for the Bukkit API: a note played on an instrument.
package org.bukkit;

public class Note {

    public enum Tone { G, A, B, C, D, E, F }

    private final String text;

    private Note(String text) {
        this.text = text;
    }

    public static Note flat(int octave, Tone tone) {
        return new Note(tone + " flat, octave " + octave);
    }

    @Override
    public String toString() {
        return text;
    }
}
