/*
 * JPA static metamodel for DocumentListField, adding its documentList attribute and name to those
 * inherited from DocumentField_.
 */
package nc.core.document.impl.entity.document.field;

import javax.persistence.metamodel.ListAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import nc.core.document.impl.entity.document.Document;

@StaticMetamodel(DocumentListField.class)
public abstract class DocumentListField_ extends DocumentField_ {

	public static volatile ListAttribute<DocumentListField, Document> documentList;

	public static final String DOCUMENT_LIST = "documentList";
	
}
