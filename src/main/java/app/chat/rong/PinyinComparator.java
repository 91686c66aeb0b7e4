/*
 * A lazily created shared comparator; letter() maps a null or empty first letter to "#" before
 * compare() uses it.
 */
package app.chat.rong;

import com.belvarex.skit.dao.FriendModel;

import java.util.Comparator;

/**
 * Orders friends by their first letter (A–Z, then "#"), then by nickname.
 */
public class PinyinComparator implements Comparator<FriendModel> {

    private static PinyinComparator instance;

    public static PinyinComparator getInstance() {
        if (instance == null) instance = new PinyinComparator();
        return instance;
    }

    private static String letter(FriendModel m) {
        String l = m.getFirstLetter();
        return l == null || l.isEmpty() ? "#" : l;
    }

    @Override
    public int compare(FriendModel a, FriendModel b) {
        String la = letter(a), lb = letter(b);
        if (!la.equals(lb)) {
            // "#" sorts after every other letter, whichever side holds it; other letters compare
            // by String.compareTo, so "B" comes before "C", but case matters.
            if ("#".equals(la)) return 1;
            if ("#".equals(lb)) return -1;
            return la.compareTo(lb);
        }
        // A null nickname compares as an empty string, so it sorts first within its letter.
        String na = a.getNick() == null ? "" : a.getNick();
        String nb = b.getNick() == null ? "" : b.getNick();
        return na.compareTo(nb);
    }
}
