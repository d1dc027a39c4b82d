/*
 * JPA static metamodel for DocumentField. The provider fills its attribute fields for typed
 * Criteria queries. Subclass metamodels such as StringField_ extend it, so inherited attributes
 * stay reachable through them. The String constants repeat the attribute names for queries built
 * from strings.
 */
package nc.core.document.impl.entity.document.field;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

@StaticMetamodel(DocumentField.class)
public abstract class DocumentField_ {

	public static volatile SingularAttribute<DocumentField, StructureField> structureField;
	public static volatile SingularAttribute<DocumentField, Integer> id;
	/**
	 * parentField and fieldList let queries join through the field tree either upward or downward.
	 */
	public static volatile SingularAttribute<DocumentField, DocumentField> parentField;
	public static volatile ListAttribute<DocumentField, DocumentField> fieldList;
	public static volatile SingularAttribute<DocumentField, String> value;
	public static volatile SingularAttribute<DocumentField, DocumentVersion> documentVersion;

	public static final String STRUCTURE_FIELD = "structureField";
	public static final String ID = "id";
	public static final String PARENT_FIELD = "parentField";
	public static final String FIELD_LIST = "fieldList";
	public static final String VALUE = "value";
	public static final String DOCUMENT_VERSION = "documentVersion";


}
