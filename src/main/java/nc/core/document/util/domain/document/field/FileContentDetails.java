package nc.core.document.util.domain.document.field;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A field's content: a text, or a file sent and answered as base64.
 */
public class FileContentDetails {

    private String text;
    private String base64String;
    private boolean file;
    private String filename;

    public FileContentDetails() {
    }

    public FileContentDetails(String text, String base64String, boolean file, String filename) {
        this.text = text;
        this.base64String = base64String;
        this.file = file;
        this.filename = filename;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBase64String() {
        return base64String;
    }

    public void setBase64String(String base64String) {
        this.base64String = base64String;
    }

    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * @return the text as the bytes that a text content is stored as
     */
    @JsonIgnore
    public byte[] getContent() {
        return text == null ? null : text.getBytes();
    }
}
