/*
 * JPA static metamodel for DocumentVersion. The persistence provider fills the volatile attribute
 * fields when it starts, so typed Criteria queries can refer to modifyDate, document, fieldList
 * and the other attributes without string names. The String constants give the same attribute
 * names for queries built from strings.
 */
package nc.core.document.impl.entity.document;

import java.sql.Timestamp;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.document.field.DocumentField;

@StaticMetamodel(DocumentVersion.class)
public abstract class DocumentVersion_ {

	/**
	 * These fields stay null until the persistence unit is initialised, so static code that runs
	 * before then must not read them.
	 */
	public static volatile SingularAttribute<DocumentVersion, Timestamp> modifyDate;
	public static volatile SingularAttribute<DocumentVersion, Document> document;
	public static volatile SingularAttribute<DocumentVersion, String> name;
	public static volatile SingularAttribute<DocumentVersion, Integer> id;
	public static volatile ListAttribute<DocumentVersion, DocumentField> fieldList;
	public static volatile SingularAttribute<DocumentVersion, Integer> version;
	public static volatile SingularAttribute<DocumentVersion, Timestamp> createDate;

	public static final String MODIFY_DATE = "modifyDate";
	public static final String DOCUMENT = "document";
	public static final String NAME = "name";
	public static final String ID = "id";
	public static final String FIELD_LIST = "fieldList";
	public static final String VERSION = "version";
	public static final String CREATE_DATE = "createDate";

}
