/*
 * JPA static metamodel for LinkedDocumentField. It adds the linkDocument and linkTypeDocument
 * attributes, and their names as String constants, to those inherited from DocumentField_ for
 * typed Criteria queries.
 */
package nc.core.document.impl.entity.document.field;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.document.Document;

@StaticMetamodel(LinkedDocumentField.class)
public abstract class LinkedDocumentField_ extends DocumentField_ {

	public static volatile SingularAttribute<LinkedDocumentField, Document> linkDocument;
	public static volatile SingularAttribute<LinkedDocumentField, Document> linkTypeDocument;

	public static final String LINK_DOCUMENT = "linkDocument";
	public static final String LINK_TYPE_DOCUMENT = "linkTypeDocument";
	
}
