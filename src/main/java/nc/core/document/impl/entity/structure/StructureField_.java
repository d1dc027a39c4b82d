/*
 * JPA static metamodel for StructureField, giving type-checked attribute handles for Criteria
 * queries over every mapped property of the field. The provider fills the volatile attributes when
 * the persistence unit starts, so code must not read them earlier. List-valued properties are
 * exposed as ListAttribute and single values as SingularAttribute. The string constants repeat
 * each property name for string-based paths.
 */
package nc.core.document.impl.entity.structure;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.StringValue;
import nc.core.document.util.enums.DisplayTypeEnum;
import nc.core.document.util.enums.StructureFieldTypeEnum;

@StaticMetamodel(StructureField.class)
public abstract class StructureField_ {

	/**
	 * Volatile because the provider writes these handles at startup while other threads may read
	 * them afterwards.
	 */
	public static volatile SingularAttribute<StructureField, Boolean> visible;
	public static volatile SingularAttribute<StructureField, Integer> orderNumber;
	public static volatile SingularAttribute<StructureField, Level> level;
	public static volatile ListAttribute<StructureField, String> allowedExtensionList;
	public static volatile SingularAttribute<StructureField, StructureField> parentField;
	public static volatile SingularAttribute<StructureField, Boolean> required;
	public static volatile SingularAttribute<StructureField, DisplayTypeEnum> displayType;
	public static volatile SingularAttribute<StructureField, String> valueRegexp;
	public static volatile SingularAttribute<StructureField, StructureFieldTypeEnum> fieldTypeEnum;
	/**
	 * The child list and the parent field describe the same self-reference from both ends, so
	 * Criteria joins can walk the field tree either way.
	 */
	public static volatile ListAttribute<StructureField, StructureField> childStructureFieldList;
	public static volatile ListAttribute<StructureField, StringValue> tooltipList;
	public static volatile SingularAttribute<StructureField, Boolean> repeatable;
	public static volatile ListAttribute<StructureField, StringValue> nameList;
	public static volatile SingularAttribute<StructureField, String> name;
	public static volatile SingularAttribute<StructureField, StructureFieldLink> structureFieldLink;
	public static volatile SingularAttribute<StructureField, Integer> id;
	public static volatile SingularAttribute<StructureField, Integer> maxLength;

	/**
	 * Each constant must equal the property name derived from the matching getter in
	 * StructureField; renaming a getter without updating the constant breaks queries built from
	 * these strings.
	 */
	public static final String VISIBLE = "visible";
	public static final String ORDER_NUMBER = "orderNumber";
	public static final String LEVEL = "level";
	public static final String ALLOWED_EXTENSION_LIST = "allowedExtensionList";
	public static final String PARENT_FIELD = "parentField";
	public static final String REQUIRED = "required";
	public static final String DISPLAY_TYPE = "displayType";
	public static final String VALUE_REGEXP = "valueRegexp";
	public static final String FIELD_TYPE_ENUM = "fieldTypeEnum";
	public static final String CHILD_STRUCTURE_FIELD_LIST = "childStructureFieldList";
	public static final String TOOLTIP_LIST = "tooltipList";
	public static final String REPEATABLE = "repeatable";
	public static final String NAME_LIST = "nameList";
	public static final String NAME = "name";
	public static final String STRUCTURE_FIELD_LINK = "structureFieldLink";
	public static final String ID = "id";
	public static final String MAX_LENGTH = "maxLength";

}
