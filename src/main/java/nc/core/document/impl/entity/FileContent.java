/*
 * JPA entity holding a byte array, a flag telling whether it is a file, and an optional file name,
 * persisted with property access since the mapping annotations sit on the getters. The database
 * assigns the id through an identity column; the protected no-argument constructor is for JPA.
 */
package nc.core.document.impl.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table
public class FileContent {
    private int id;
    private byte[] content;
    /**
     * Defaults to false, so content built with the one-argument constructor is stored as not a
     * file.
     */
    private boolean file = false;
    private String fileName;

    protected FileContent() {
    }

    public FileContent(byte[] content) {
        this.content = content;
    }

    public FileContent(byte[] content, boolean file) {
        this.content = content;
        this.file = file;
    }

    public FileContent(byte[] content, boolean file, String fileName) {
        this.content = content;
        this.file = file;
        this.fileName = fileName;
    }

    /**
     * Being an int, the id reads 0 until the database assigns it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(unique = true)
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Column
    public byte[] getContent() {
        return content;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    @Column
    public boolean isFile() {
        return file;
    }

    public void setFile(boolean file) {
        this.file = file;
    }

    @Column
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
