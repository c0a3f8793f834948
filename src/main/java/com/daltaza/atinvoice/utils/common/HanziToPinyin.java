package com.daltaza.atinvoice.utils.common;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits text into one token per character, giving each Chinese character its pinyin (without
 * tone marks) and every other character itself. Pinyin needs Android 7 or later; on earlier
 * versions Chinese characters are returned as they are.
 */
public class HanziToPinyin {

    private static HanziToPinyin instance;

    private final Transliterator transliterator;

    public static class Token {
        public static final int LATIN = 1;
        public static final int PINYIN = 2;

        public int type;
        /**
         * The character as it appears in the text.
         */
        public String source;
        /**
         * Its pinyin, or the character itself when it is not Chinese.
         */
        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }

    private HanziToPinyin() {
        transliterator = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Transliterator.getInstance("Han-Latin; Latin-ASCII") : null;
    }

    public static synchronized HanziToPinyin getInstance() {
        if (instance == null) {
            instance = new HanziToPinyin();
        }
        return instance;
    }

    public List<Token> get(String text) {
        List<Token> tokens = new ArrayList<>();
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String character = new String(Character.toChars(codePoint));
            i += Character.charCount(codePoint);
            if (transliterator != null && Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN) {
                tokens.add(new Token(Token.PINYIN, character, transliterator.transliterate(character).trim()));
            } else {
                tokens.add(new Token(Token.LATIN, character, character));
            }
        }
        return tokens;
    }
}
