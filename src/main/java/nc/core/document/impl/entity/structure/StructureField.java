/*
 * JPA entity describing one field of a structure: its type, flags, display settings, order, length
 * limit, allowed extensions, value pattern and an optional link description. Fields form a tree
 * through parentField and childStructureFieldList, and a field may also be attached to a Level;
 * both references are nullable. In each of these relationships the field holds the foreign key, so
 * the back-references set here decide what is saved, and the parent's or level's list only mirrors
 * them. Localized names and tooltips are StringValue rows joined through their own tables and
 * loaded eagerly with the field.
 */
package nc.core.document.impl.entity.structure;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;

import nc.core.baseDb.converters.CsvConverter;
import nc.core.baseDb.entity.StringValue;
import nc.core.document.util.enums.DisplayTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;

import org.apache.commons.lang3.ObjectUtils;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

/**
 * <p>Параметры поля</p>
 */
@Entity
public class StructureField implements Serializable {

	private Integer id;
	private String name;
	private List<StringValue> nameList;  // Наименование справочных полей
	private List<StringValue> tooltipList = new ArrayList<>();    // Описание поля
	private StructureFieldTypeEnum fieldTypeEnum;
	private StructureFieldLink structureFieldLink;
	private Boolean repeatable;    // Множественное
	private Boolean required;    // Признак обязательности заполнения
	private StructureField parentField;     // Родительское поле
	private Level level;   // Уровень структуры, к которому относится поле
	/**
	 * Starts empty so a field created through the protected constructor has no null child list
	 * before JPA fills it.
	 */
	private List<StructureField> childStructureFieldList = new ArrayList<>();
	private DisplayTypeEnum displayType;
	private Integer orderNumber;
	private Integer maxLength;
	private Boolean visible;
	/**
	 * Has no initializer, so it is null until the public constructor or JPA sets it.
	 */
	private List<String> allowedExtensionList;
	private String valueRegexp;

	protected StructureField() { };

	public StructureField(Integer id, String name, List<StringValue> nameList,
                          List<StringValue> tooltipList, StructureFieldTypeEnum fieldTypeEnum, StructureFieldLink structureFieldLink,
                          Boolean repeatable, Boolean required, StructureField parentField,
                          Level level, List<StructureField> childStructureFieldList,
                          DisplayTypeEnum displayType, Integer orderNumber, Integer maxLength, Boolean visible, List<String> allowedExtensionList, String valueRegexp) {
		this.id = id;
		this.name = name;
		// Each list argument that is null is replaced by a new empty list; non-null lists are
		// stored as given.
		this.nameList = ObjectUtils.defaultIfNull(nameList, new ArrayList<>());
		this.tooltipList = ObjectUtils.defaultIfNull(tooltipList, new ArrayList<StringValue>());
		this.fieldTypeEnum = fieldTypeEnum;
		this.structureFieldLink = structureFieldLink;
		this.repeatable = repeatable;
		this.required = required;
		// Only this side of the parent and level links is set; the parent's child list and the
		// level's field list are not updated here, though saving still writes the correct foreign
		// keys.
		this.parentField = parentField;
		this.level = level;
		this.childStructureFieldList = ObjectUtils.defaultIfNull(childStructureFieldList, new ArrayList<>());
		this.displayType = displayType;
		this.orderNumber = orderNumber;
		this.maxLength = maxLength;
		this.visible = visible;
		this.allowedExtensionList = ObjectUtils.defaultIfNull(allowedExtensionList, new ArrayList<>());
		this.valueRegexp = valueRegexp;
	}

	/**
	 * This field owns the one-to-one link (StructureFieldLink uses mappedBy), so the foreign key
	 * sits in this field's row. Every operation cascades, so the link is saved and deleted
	 * together with the field.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	public StructureFieldLink getStructureFieldLink() {
		return structureFieldLink;
	}

	public void setStructureFieldLink(StructureFieldLink structureFieldLink) {
		this.structureFieldLink = structureFieldLink;
	}

	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	/**
	 * Stored as the enum constant's name, so renaming a constant breaks reading existing rows; a
	 * null type fails the not-null constraint.
	 */
	@Column(nullable = false)
	@Enumerated(EnumType.STRING)
	public StructureFieldTypeEnum getFieldTypeEnum() {
		return fieldTypeEnum;
	}

	public void setFieldTypeEnum(StructureFieldTypeEnum fieldTypeEnum) {
		this.fieldTypeEnum = fieldTypeEnum;
	}

	@Column(nullable = false)
	public Boolean getRepeatable() {
		return repeatable;
	}

	public void setRepeatable(Boolean repeatable) {
		this.repeatable = repeatable;
	}

	/**
	 * Children are saved and deleted with their parent, and a child removed from this list is
	 * deleted as an orphan. They load in orderNumber order.
	 */
	@OneToMany (mappedBy = "parentField",
			cascade = CascadeType.ALL,
			orphanRemoval = true, fetch = FetchType.LAZY)
	@OrderBy("orderNumber")
	public List<StructureField> getChildStructureFieldList() {
		return childStructureFieldList;
	}

	public void setChildStructureFieldList(List<StructureField> childStructureFieldList) {
		this.childStructureFieldList = childStructureFieldList;
	}

	/**
	 * Null for a top-level field; the parent loads lazily on first access.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(foreignKey = @ForeignKey(name = "fk_structureField_parentStructureField"))
	public StructureField getParentField() {
		return parentField;
	}

	public void setParentField(StructureField parentField) {
		this.parentField = parentField;
	}

	@Column(nullable = false)
	public Boolean getRequired() {
		return required;
	}

	public void setRequired(Boolean required) {
		this.required = required;
	}

	/**
	 * Optional, so a field can exist without a level, for example a nested child reached only
	 * through its parent.
	 */
	@ManyToOne(optional = true, fetch = FetchType.LAZY)
	@JoinColumn(nullable = true, foreignKey = @ForeignKey(name = "fk_structureField_level"))
	public Level getLevel() {
		return level;
	}

	public void setLevel(Level level) {
		this.level = level;
	}

	/**
	 * Loaded eagerly despite the default lazy one-to-many, through the structureField_nameList
	 * join table. A StringValue removed from the list is deleted as an orphan.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name = "structureField_nameList",
			joinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_structureField_nameList")),
			inverseJoinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_stringValue_nameList")))
	public List<StringValue> getNameList() {
		return nameList;
	}

	public void setNameList(List<StringValue> nameList) {
		this.nameList = nameList;
	}

	@Column(nullable = false, length = 255)
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Same mapping as the name list but through structureField_tooltipList.
	 */
	@OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
	@LazyCollection(LazyCollectionOption.FALSE)
	@JoinTable(name = "structureField_tooltipList",
			joinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_structureField_tooltipList")),
			inverseJoinColumns = @JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_stringValue_tooltipList")))
	public List<StringValue> getTooltipList() {
		return tooltipList;
	}

	public void setTooltipList(List<StringValue> tooltipList) {
		this.tooltipList = tooltipList;
	}

	@Column(nullable = true)
	@Enumerated(EnumType.STRING)
	public DisplayTypeEnum getDisplayType() {
		return displayType;
	}

	public void setDisplayType(DisplayTypeEnum displayType) {
		this.displayType = displayType;
	}

	/**
	 * Mapped with default settings, so the column is nullable and a null value means no length
	 * limit is stored.
	 */
	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}

	@Column(nullable = false)
	public Boolean getVisible() {
		return visible;
	}

	public void setVisible(Boolean visible) {
		this.visible = visible;
	}

	/**
	 * The whole list is converted to and from a single column value by CsvConverter rather than
	 * mapped as a separate table.
	 */
	@Column
	@Convert(converter = CsvConverter.class)
	public List<String> getAllowedExtensionList() {
		return allowedExtensionList;
	}

	public void setAllowedExtensionList(List<String> allowedExtensionList) {
		this.allowedExtensionList = allowedExtensionList;
	}

	/**
	 * Required because both child lists sort by this value when loading.
	 */
	@Column(nullable = false)
	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	/**
	 * Optional pattern text, stored as is; nothing in this entity applies it to values.
	 */
	@Column
	public String getValueRegexp() {
		return valueRegexp;
	}

	public void setValueRegexp(String valueRegexp) {
		this.valueRegexp = valueRegexp;
	}
}
