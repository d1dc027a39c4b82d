/*
 * Base for the document field builders: it holds six values a field may use and exposes chained
 * setters that return the concrete subclass type E. A chain like new
 * StringFieldBuilder().id(1).valueList(list) therefore keeps subclass methods available. Each
 * subclass's build decides which of these values it passes on.
 */
package nc.core.document.impl.entity.builders.field;

import java.util.List;

import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.util.interfaces.Builder;

// T -- класс, который строится одним из билдеров, наследующихся от этого. Например, DocumentListField
public abstract class AbstractDocumentFieldBuilder<T extends DocumentField, E extends AbstractDocumentFieldBuilder<T, E>> implements Builder<T> {
    protected Integer id;
    protected DocumentVersion documentVersion;
    protected StructureField structureField;
    protected DocumentField parentField;
    protected List<DocumentField> fieldList;
    protected String value;

    public E id(final Integer id) {
        this.id = id;
        // The unchecked cast is sound only when a subclass passes its own class as E; otherwise
        // the mismatch shows up as a ClassCastException at the caller.
        return (E) this;
    }

    public E documentVersion(final DocumentVersion documentVersion) {
        this.documentVersion = documentVersion;
        return (E) this;
    }

    public E structureField(final StructureField structureField) {
        this.structureField = structureField;
        return (E) this;
    }

    public E parentField(final DocumentField parentField) {
        this.parentField = parentField;
        return (E) this;
    }

    public E fieldList(final List<DocumentField> fieldList) {
        this.fieldList = fieldList;
        return (E) this;
    }

    public E value(final String value) {
        this.value = value;
        return (E) this;
    }
}
