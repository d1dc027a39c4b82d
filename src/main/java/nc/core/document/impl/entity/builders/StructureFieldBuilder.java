/*
 * Assembles a StructureField from seventeen values set through chained setters, then passes them
 * positionally to its constructor in build. It implements the plain Builder interface rather than
 * the resource builder, so it carries an Integer id and no uuid, owner, status or permissions.
 * Each setter stores the given value or list reference and returns this. Nothing is checked,
 * copied or defaulted here, so an unset field reaches the constructor as null.
 */
package nc.core.document.impl.entity.builders;

import java.util.List;

import nc.core.baseDb.entity.StringValue;
import nc.core.document.impl.entity.structure.Level;
import nc.core.document.impl.entity.structure.StructureField;
import nc.core.document.impl.entity.structure.StructureFieldLink;
import nc.core.document.util.enums.DisplayTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.util.interfaces.Builder;

public class StructureFieldBuilder implements Builder<StructureField> {
    private Integer id;
    private String name;
    private List<StringValue> nameList;
    private List<StringValue> tooltipList;
    private StructureFieldTypeEnum fieldTypeEnum;
    private StructureFieldLink structureFieldLink;
    private Boolean repeatable;
    private Boolean required;
    private StructureField parentField;
    private Level level;
    private List<StructureField> childStructureFieldList;
    private DisplayTypeEnum displayType;
    private Integer orderNumber;
    private Integer maxLength;
    private Boolean visible;
    private List<String> allowedExtensionList;
    private String valueRegexp;

    public StructureFieldBuilder id(final Integer id) {
        this.id = id;
        return this;
    }

    public StructureFieldBuilder name(final String name) {
        this.name = name;
        return this;
    }

    public StructureFieldBuilder nameList(final List<StringValue> nameList) {
        this.nameList = nameList;
        return this;
    }

    public StructureFieldBuilder tooltipList(final List<StringValue> tooltipList) {
        this.tooltipList = tooltipList;
        return this;
    }

    public StructureFieldBuilder fieldTypeEnum(final StructureFieldTypeEnum fieldTypeEnum) {
        this.fieldTypeEnum = fieldTypeEnum;
        return this;
    }

    public StructureFieldBuilder structureFieldLink(final StructureFieldLink structureFieldLink) {
        this.structureFieldLink = structureFieldLink;
        return this;
    }

    public StructureFieldBuilder repeatable(final Boolean repeatable) {
        this.repeatable = repeatable;
        return this;
    }

    public StructureFieldBuilder required(final Boolean required) {
        this.required = required;
        return this;
    }

    /**
     * Parent and children are stored independently; this builder links neither side to the other.
     */
    public StructureFieldBuilder parentField(final StructureField parentField) {
        this.parentField = parentField;
        return this;
    }

    public StructureFieldBuilder level(final Level level) {
        this.level = level;
        return this;
    }

    public StructureFieldBuilder childStructureFieldList(final List<StructureField> childStructureFieldList) {
        this.childStructureFieldList = childStructureFieldList;
        return this;
    }

    public StructureFieldBuilder displayType(final DisplayTypeEnum displayType) {
        this.displayType = displayType;
        return this;
    }

    /**
     * orderNumber and maxLength get no range check here; null, zero or negative values reach the
     * constructor unchanged.
     */
    public StructureFieldBuilder orderNumber(final Integer orderNumber) {
        this.orderNumber = orderNumber;
        return this;
    }

    public StructureFieldBuilder maxLength(final Integer maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public StructureFieldBuilder visible(final Boolean visible) {
        this.visible = visible;
        return this;
    }

    public StructureFieldBuilder allowedExtensionList(final List<String> allowedExtensionList) {
        this.allowedExtensionList = allowedExtensionList;
        return this;
    }

    /**
     * The pattern is kept as a plain string; nothing here compiles or validates it, so a malformed
     * expression passes through build as is.
     */
    public StructureFieldBuilder valueRegexp(final String valueRegexp) {
        this.valueRegexp = valueRegexp;
        return this;
    }

    @Override
    public StructureField build() {
        // Arguments are positional and must follow the StructureField constructor's parameter
        // order exactly. Several neighbours share a type, such as repeatable and required,
        // nameList and tooltipList, and orderNumber and maxLength, so a swap would still compile
        // but put values in the wrong fields.
        return new StructureField(
                id,
                name,
                nameList,
                tooltipList,
                fieldTypeEnum,
                structureFieldLink,
                repeatable,
                required,
                parentField,
                level,
                childStructureFieldList,
                displayType,
                orderNumber,
                maxLength,
                visible,
                allowedExtensionList,
                valueRegexp
        );
    }
}
