// Stands in for the RongCloud IM SDK (not served here): only the members this app calls.
package io.rong.imkit.utils;

/** The app only obtains it. */
public class CharacterParser {
    static final CharacterParser INSTANCE = new CharacterParser();

    public static CharacterParser getInstance() { return INSTANCE; }
}
