/*
 * Plain record of title, content, source and code; toString joins them with commas, so a new
 * record prints ",,,0" and commas inside fields are not escaped.
 */
package unnamed;

public final class LogRecord {
    public String title;
    public String content;
    public String source;
    public int code;

    public LogRecord() {
        title = "";
        content = "";
        source = "";
        code = 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append(title).append(",").append(content).append(",").append(source).append(",").append(code);
        return stringbuilder.toString();
    }
}
