/*
 * JPA static metamodel for StructureFieldLink, giving type-checked attribute handles for Criteria
 * queries. The provider fills the volatile attributes when the persistence unit starts, so they
 * are null before that. The string constants repeat the property names for string-based query
 * paths.
 */
package nc.core.document.impl.entity.structure;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.document.DocumentType;

@StaticMetamodel(StructureFieldLink.class)
public abstract class StructureFieldLink_ {

	/**
	 * Three attributes point to StructureField and two to DocumentType, so their names rather than
	 * their types tell them apart in queries.
	 */
	public static volatile SingularAttribute<StructureFieldLink, DocumentType> documentType;
	public static volatile SingularAttribute<StructureFieldLink, StructureField> linkDisplayField;
	public static volatile SingularAttribute<StructureFieldLink, StructureField> structureField;
	public static volatile SingularAttribute<StructureFieldLink, DocumentType> linkType;
	public static volatile SingularAttribute<StructureFieldLink, Integer> id;
	public static volatile SingularAttribute<StructureFieldLink, StructureField> linkTypeDisplayField;

	/**
	 * These values must match the StructureFieldLink getter-derived property names exactly.
	 */
	public static final String DOCUMENT_TYPE = "documentType";
	public static final String LINK_DISPLAY_FIELD = "linkDisplayField";
	public static final String STRUCTURE_FIELD = "structureField";
	public static final String LINK_TYPE = "linkType";
	public static final String ID = "id";
	public static final String LINK_TYPE_DISPLAY_FIELD = "linkTypeDisplayField";
}
