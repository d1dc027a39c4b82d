/*
 * Builds a FileContentField from the id, version, structure field, parent and a FileContent. The
 * inherited child list and value are never passed, so setting them changes nothing.
 */
package nc.core.document.impl.entity.builders.field;

import nc.core.document.impl.entity.FileContent;
import nc.core.document.impl.entity.document.field.FileContentField;

public class FileContentFieldBuilder extends AbstractDocumentFieldBuilder<FileContentField, FileContentFieldBuilder> {
    private FileContent fileContent;

    public FileContentFieldBuilder fileContent(final FileContent fileContent) {
        this.fileContent = fileContent;
        return this;
    }

    @Override
    public FileContentField build() {
        return new FileContentField(id, documentVersion, structureField, parentField, fileContent);
    }
}
