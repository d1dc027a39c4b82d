/*
 * Defines one field of a structure: its id and name, lists of names and tooltips, its type, link
 * settings for link types, flags, child fields, display type, length, allowed extensions, order
 * and a pattern. Its fieldTypeEnum decides which FieldValue shape
 * DocumentFieldDetailsUtils.hasValue tests, and its name is what
 * DocumentDetailsUtils.findDocumentFieldDetails matches on. Because fieldList holds more
 * StructureFieldDetails, fields form a tree. fieldInfo reaches DocumentTypeDetails, whose
 * fieldList is made of this type again, so the object graph can loop. No member has a default and
 * no method checks a value.
 */
package nc.core.document.util.domain.structure;

import java.util.List;

import nc.core.document.util.enums.DisplayTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;
import nc.core.util.domain.stringValue.StringValueDetails;

public class StructureFieldDetails {

    private Integer fieldId;
    /**
     * findDocumentFieldDetails compares this with String.equals, so a lookup matches only the
     * exact, case-sensitive name.
     */
    private String name;
    private List<StringValueDetails> nameList;
    private List<StringValueDetails> tooltipList;
    /**
     * When this is null, hasValue treats any non-null FieldValue as present; otherwise it selects
     * the shape to test, for example valueList for TXT.
     */
    private StructureFieldTypeEnum fieldTypeEnum;
    /**
     * Holds the linked document type and the field displayed from it; these point back into
     * DocumentTypeDetails and StructureFieldDetails.
     */
    private StructureFieldLinkDetails fieldInfo;
    /**
     * Like required and visible, a Boolean wrapper, where null is separate from false and must be
     * checked before unboxing.
     */
    private Boolean repeatable;
    private Boolean required;
    /**
     * Child fields of this field; each child can hold its own list, to any depth.
     */
    private List<StructureFieldDetails> fieldList;
    private DisplayTypeEnum displayType;
    /**
     * A nullable Integer; nothing in this class checks it against a value.
     */
    private Integer maxLength;
    private Boolean visible;
    /**
     * Stored as given; this class does no normalising or matching.
     */
    private List<String> allowedExtensionList;
    /**
     * Nothing here sorts by it; lists keep the order in which they were built.
     */
    private Integer orderNumber;
    /**
     * Kept as a plain string; this class neither compiles nor applies it.
     */
    private String valueRegexp;

    public StructureFieldDetails() {
    }

    /**
     * Fifteen positional arguments, several with the same type (repeatable, required and visible
     * are Boolean; maxLength and orderNumber are Integer), so swapping two of them still compiles.
     */
    public StructureFieldDetails(Integer fieldId, String name, List<StringValueDetails> nameList, List<StringValueDetails> tooltipList, StructureFieldTypeEnum fieldTypeEnum, StructureFieldLinkDetails fieldInfo, Boolean repeatable, Boolean required, List<StructureFieldDetails> fieldList, DisplayTypeEnum displayType, Integer maxLength, Boolean visible, List<String> allowedExtensionList, Integer orderNumber, String valueRegexp) {
        this.fieldId = fieldId;
        this.name = name;
        this.nameList = nameList;
        this.tooltipList = tooltipList;
        this.fieldTypeEnum = fieldTypeEnum;
        this.fieldInfo = fieldInfo;
        this.repeatable = repeatable;
        this.required = required;
        this.fieldList = fieldList;
        this.displayType = displayType;
        this.maxLength = maxLength;
        this.visible = visible;
        this.allowedExtensionList = allowedExtensionList;
        this.orderNumber = orderNumber;
        this.valueRegexp = valueRegexp;
    }

    public Integer getFieldId() {
        return fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<StringValueDetails> getNameList() {
        return nameList;
    }

    public void setNameList(List<StringValueDetails> nameList) {
        this.nameList = nameList;
    }

    public List<StringValueDetails> getTooltipList() {
        return tooltipList;
    }

    public void setTooltipList(List<StringValueDetails> tooltipList) {
        this.tooltipList = tooltipList;
    }

    public StructureFieldTypeEnum getFieldTypeEnum() {
        return fieldTypeEnum;
    }

    public void setFieldTypeEnum(StructureFieldTypeEnum fieldTypeEnum) {
        this.fieldTypeEnum = fieldTypeEnum;
    }

    public StructureFieldLinkDetails getFieldInfo() {
        return fieldInfo;
    }

    public void setFieldInfo(StructureFieldLinkDetails fieldInfo) {
        this.fieldInfo = fieldInfo;
    }

    public Boolean getRepeatable() {
        return repeatable;
    }

    public void setRepeatable(Boolean repeatable) {
        this.repeatable = repeatable;
    }

    public Boolean getRequired() {
        return required;
    }

    public void setRequired(Boolean required) {
        this.required = required;
    }

    public List<StructureFieldDetails> getFieldList() {
        return fieldList;
    }

    public void setFieldList(List<StructureFieldDetails> fieldList) {
        this.fieldList = fieldList;
    }

    public DisplayTypeEnum getDisplayType() {
        return displayType;
    }

    public void setDisplayType(DisplayTypeEnum displayType) {
        this.displayType = displayType;
    }

    public Integer getMaxLength() {
        return maxLength;
    }

    public void setMaxLength(Integer maxLength) {
        this.maxLength = maxLength;
    }

    public Boolean getVisible() {
        return visible;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public List<String> getAllowedExtensionList() {
        return allowedExtensionList;
    }

    public void setAllowedExtensionList(List<String> allowedExtensionList) {
        this.allowedExtensionList = allowedExtensionList;
    }

    public Integer getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(Integer orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getValueRegexp() {
        return valueRegexp;
    }

    public void setValueRegexp(String valueRegexp) {
        this.valueRegexp = valueRegexp;
    }
}
