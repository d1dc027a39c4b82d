/*
 * JPA static metamodel for Document. It extends Resource_ so attributes declared on the Resource
 * superclass can also be reached through this type. The provider fills the attribute fields for
 * typed Criteria queries, and the String constants repeat the attribute names for string-based
 * paths.
 */
package nc.core.document.impl.entity.document;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.baseDb.entity.Resource_;
import nc.core.document.impl.entity.structure.Level;

@StaticMetamodel(Document.class)
public abstract class Document_ extends Resource_{

	public static volatile ListAttribute<Document, Tag> tagList;
	public static volatile SingularAttribute<Document, Level> level;
	public static volatile SingularAttribute<Document, String> name;
	public static volatile ListAttribute<Document, DocumentVersion> versionList;
	public static volatile SingularAttribute<Document, DocumentType> type;
	public static volatile ListAttribute<Document, Document> childDocumentList;
	public static volatile SingularAttribute<Document, Document> parentDocument;

	/**
	 * Each constant equals the name of the matching attribute field above, so renaming an entity
	 * property means changing both.
	 */
	public static final String TAG_LIST = "tagList";
	public static final String LEVEL = "level";
	public static final String NAME = "name";
	public static final String VERSION_LIST = "versionList";
	public static final String TYPE = "type";
	public static final String CHILD_DOCUMENT_LIST = "childDocumentList";
	public static final String PARENT_DOCUMENT = "parentDocument";
	

}
