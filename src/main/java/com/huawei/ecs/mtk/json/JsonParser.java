package com.huawei.ecs.mtk.json;

/**
 * JSON parser<br>
 * Brief JSON parser
 * 
 */

public class JsonParser {
    /**
     * beg is the parse cursor and moves forward in place; end is the exclusive limit within data.
     */
    private int beg;

    private int end;

    /**
     * The JSON string
     */
    private String data;

    /**
     * Constructor
     */
    private JsonParser(String data, int beg, int end) {
        this.data = data;
        this.beg = beg;
        this.end = end;
    }

    /**
     * Gets the current character
     * 
     * @return The current character
     */
    private char current() {
        // There is no bound check against end, so callers test eof() first.
        return get(beg);
    }

    /**
     * Checks whether reach the string end
     * 
     * @return true if reach the end of the string
     */
    private boolean eof() {
        return beg >= end;
    }

    /**
     * Parses a part of the JSON string
     * 
     * @param start The beginning position of JSON string
     * @param stop The terminating position of JSON string
     * @return {@link #parse}
     */
    public static JsonValue from(String data, int start, int stop) {
        JsonParser parser = new JsonParser(data, start, stop);
        return parser.parse();
    }

    /**
     * Get the character by index
     * 
     * @param index The index of the character
     * @return The character
     */
    private char get(int index) {
        return data.charAt(index);
    }

    /**
     * Gets the field name
     * 
     * @return The name of content
     * @see JsonParser#skipBlank
     * @see JsonParser#throwException
     * @see JsonParser#current
     */
    private String getName() {
        String name = null;

        char ch = skipBlank();
        // A quoted name is unescaped. An unquoted name is taken as a token with surrounding blanks
        // removed, and getToken already stops on ':'.
        if (ch == '\"') {
            name = getString();
            name = JsonString.unescape(name);
            ch = skipBlank();
        } else {
            name = getToken();
            ch = skipBlank();
        }

        if (ch != ':') {
            throwException("no name");
        }

        // The cursor steps past ':' so getValue() starts at the value.
        ++beg;
        return name;
    }

    /**
     * @return The JSON value
     * @see JsonParser#skipBlank
     * @see JsonParser#parse
     * @see JsonParser#getString
     * @see JsonParser#getToken
     * @see JsonParser#throwException
     */
    private JsonValue getValue() {
        char ch = skipBlank();
        if (ch == '{') {
            JsonObject value = new JsonObject();
            parse(value);
            return value;
        } else if (ch == '[') {
            JsonArray value = new JsonArray();
            parse(value);
            return value;
        } else if (ch == '\"') {
            String str = getString();
            return JsonString.from(str);
        } else {
            // A bare token runs up to the next structural character and must be followed by ',',
            // '}' or ']'. The literal null becomes a Java null entry, and any other text goes to
            // JsonNumber without checking.
            String str = getToken();

            ch = skipBlank();
            if (ch != ',' && ch != '}' && ch != ']') {
                throwException("no value end");
            }

            if (str == null || str.length() == 0) {
                throwException("empty value");
            }
            if (str.equals("null")) {
                return null;
            } else if (str.equals("true")) {
                return new JsonBoolean(true);
            } else if (str.equals("false")) {
                return new JsonBoolean(false);
            } else {
                return new JsonNumber(str);
            }
        }
    }

    /**
     * Check whether the char is blank char
     * 
     * @param ch the char
     * @return true if it is
     */
    public static boolean isBlankChar(char ch) {
        return Character.isWhitespace(ch);
    }

    /**
     * Parses the JSON string<br>
     * Detailed When the {@link JsonParser#data} has been parsed, returns the JSON value
     * 
     * @return The JSON value
     * @see JsonParser#skipBlank
     * @see JsonParser#parse
     * @see JsonParser#throwException
     * @exception JsonCodecException
     */
    private JsonValue parse() {
        char ch = skipBlank();
        if (ch == '{') {
            JsonObject obj = new JsonObject();
            parse(obj);
            return obj;
        } else if (ch == '[') {
            JsonArray obj = new JsonArray();
            parse(obj);
            return obj;
        }
        // The top level must be an object or an array; scalar text is rejected.
        throwException("not object or array");

        // This line is never reached because throwException always throws, but the compiler cannot
        // see that.
        return null;
    }

    /**
     * Gets the remaining text from the current character to the end
     * 
     * @return The remaining text
     * @see String#substring
     */
    private String remaining() {
        return substr(beg, end);
    }

    /**
     * Skip whitespace characters
     * 
     * @return Returns the first non-whitespace character, or '\0' at the end
     * @see JsonParser#eof
     * @see JsonParser#isBlankChar
     * @see JsonParser#current
     */
    private char skipBlank() {
        while (!eof() && ((isBlankChar(current())))) {
            ++beg;
        }

        // '\0' marks end of input; it matches no expected character, so callers fall into their
        // error branches.
        return eof() ? '\0' : current();
    }

    /**
     * Get substring
     * 
     * @param start The start index of string
     * @param stop The end index of string
     * @return Substring
     * @see String#substring
     */
    private String substr(int start, int stop) {
        return data.substring(start, stop);
    }

    /**
     * Throw exception
     * 
     * @param message The description
     * @see JsonCodecException
     * @exception JsonCodecException
     */
    private void throwException(String message) {
        // The unparsed remainder is appended to the message to show where parsing stopped.
        message += " : " + remaining();
        // sneakyThrow lets the checked JsonCodecException leave methods that do not declare it, so
        // every parse error reaches the caller of from().
        throw sneakyThrow(new JsonCodecException(message));
    }

    /**
     * Get string value Detailed If get the string from "" , skip "\\"
     * 
     * @return Returns the substring
     * @see JsonParser#beg
     * @see JsonParser#eof
     * @see JsonParser#current
     * @see JsonParser#substr
     */
    public String getString() {
        // This expects beg on the opening quote. It returns the raw text with its quotes and
        // escapes, and a backslash skips the next character, so an escaped quote does not end the
        // string. For example, the 6 characters "a\"b" come back whole. An unterminated string
        // runs to end with no closing quote.
        int start = beg++;
        while (!eof() && current() != '\"') {
            if (current() == '\\') {
                ++beg;
            }
            ++beg;
        }
        if (!eof()) {
            ++beg;
        }

        return substr(start, beg);
    }

    /**
     * Parses the token Detailed will skip the begin and end white space character
     * 
     * @return The token
     * @see JsonParser#beg
     * @see JsonParser#skipBlank
     * @see JsonParser#eof
     * @see JsonParser#isTokenChar
     * @see JsonParser#get
     * @see JsonParser#isBlankChar
     * @see JsonParser#substr
     */
    public String getToken() {
        skipBlank();

        int start = beg;
        while (!eof() && !(isTokenChar(current()))) {
            ++beg;
        }

        int stop = beg;
        // Leading blanks were skipped by skipBlank(), and this loop drops the trailing ones.
        while (stop > start && isBlankChar(get(stop - 1))) {
            --stop;
        }

        return substr(start, stop);
    }

    /**
     * Parses the whole JSON string
     * 
     * @param data The JSON string
     * @return {@link #parse}
     */
    public static JsonValue from(String data) {
        return from(data, 0, data.length());
    }

    /**
     * Parses the JSON object
     * 
     * @param jobj The JSON object
     * @see JsonObject#put
     * @see JsonParser#getName
     * @see JsonParser#getValue
     * @see JsonParser#skipBlank
     */
    private void parse(JsonObject jobj) {
        ++beg;
        if (skipBlank() == '}') {
            ++beg;
            return;
        }

        while (!eof()) {
            String name = getName();
            JsonValue value = getValue();

            jobj.put(name, value);

            char ch = skipBlank();
            if (ch == '}') {
                ++beg;
                break;
            } else if (ch == ',') {
                ++beg;
            } else {
                throwException("pair value no end");
            }
        }
    }

    /**
     * Parses the JSON array
     * 
     * @param jarr The JSON array
     * @see JsonArray#add
     * @see JsonParser#getValue
     * @see JsonParser#skipBlank
     */
    private void parse(JsonArray jarr) {
        ++beg;
        if (skipBlank() == ']') {
            ++beg;
            return;
        }

        while (!eof()) {
            JsonValue value = getValue();
            jarr.add(value);

            char ch = skipBlank();
            if (ch == ']') {
                ++beg;
                break;
            } else if (ch == ',') {
                ++beg;
            } else {
                throwException("array value no end");
            }
        }
    }

    /**
     * Determines whether the character is a value token character.<br>
     * Characters '{', '}', '[', ']', ':', ',' and '"' return true, others return false
     * 
     * @param ch The character
     * @return true if the character is a value token character, otherwise return false
     */
    public static boolean isTokenChar(char ch) {
        // These characters end a bare token in getToken().
        return ch == '{' || ch == '}' || ch == '[' || ch == ']' || ch == ':'
                || ch == ',' || ch == '\"';
    }

    /**
     * Throws the given throwable without declaring it as checked
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast to T is not checked at runtime, so the original throwable is
        // rethrown unchanged.
        throw (T) thrown;
    }

}
