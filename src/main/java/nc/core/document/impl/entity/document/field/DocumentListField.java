/*
 * Document field whose value is a list of Document references, stored in the
 * documentField_document join table keyed by the field id and the document's uuid. It passes null
 * as the base value, so the text column stays empty for this kind of field.
 */
package nc.core.document.impl.entity.document.field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

import org.apache.commons.lang3.ObjectUtils;
import org.hibernate.annotations.LazyCollection;
import org.hibernate.annotations.LazyCollectionOption;

@Entity
public class DocumentListField extends DocumentField implements Serializable {

	private List<Document> documentList;
	
	protected DocumentListField() {
		//hibernate constructor
	}

	public DocumentListField(Integer id, DocumentVersion documentVersion, StructureField structureField, DocumentField parentField,
			List<DocumentField> fieldList, List<Document> documentList) {
		super(id, documentVersion, structureField, parentField, fieldList, null);
		// A null argument becomes an empty list, so callers can add references directly.
		this.documentList = ObjectUtils.defaultIfNull(documentList, new ArrayList<>());
	}

	/**
	 * LazyCollection FALSE loads the referenced documents together with the field, so they can be
	 * used after the session closes.
	 */
	@LazyCollection(LazyCollectionOption.FALSE)
	@ManyToMany
	@JoinTable(name = "documentField_document", joinColumns = @JoinColumn(name = "documentField_id"), inverseJoinColumns = @JoinColumn(name = "document_uuid"))
	public List<Document> getDocumentList() {
		return documentList;
	}

	public void setDocumentList(List<Document> documentList) {
		this.documentList = documentList;
	}
	
}
