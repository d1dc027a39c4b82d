/*
 * Builds a StringField from all six inherited values plus a list of StringValue entries, so both
 * the single value string and valueList reach the constructor.
 */
package nc.core.document.impl.entity.builders.field;

import java.util.List;

import nc.core.baseDb.entity.StringValue;
import nc.core.document.impl.entity.document.field.StringField;

public class StringFieldBuilder extends AbstractDocumentFieldBuilder<StringField, StringFieldBuilder> {
    private List<StringValue> valueList;

    public StringFieldBuilder valueList(final List<StringValue> valueList) {
        this.valueList = valueList;
        return this;
    }

    @Override
    public StringField build() {
        return new StringField(id, documentVersion, structureField, parentField, fieldList, valueList, value);
    }
}
