/*
 * Document field that points at another Document, with an optional second Document for the link
 * type. Both are lazy many-to-one references, and this constructor always passes null as the base
 * value. The subclass table joins to the base DocumentField table on the id column.
 */
package nc.core.document.impl.entity.document.field;

import java.io.Serializable;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.PrimaryKeyJoinColumn;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

@Entity
@PrimaryKeyJoinColumn(name = "id")
public class LinkedDocumentField extends DocumentField implements Serializable {

	private Document linkDocument;
	private Document linkTypeDocument;

	protected LinkedDocumentField() {
		// hibernate constructor
	}

	/**
	 * documentFieldId is only the shared primary key, passed straight on to the base constructor.
	 */
	public LinkedDocumentField(Integer documentFieldId, DocumentVersion documentVersion, StructureField structureField,
			DocumentField parentField, List<DocumentField> fieldList, Document linkDocument, Document linkTypeDocument) {
		super(documentFieldId, documentVersion, structureField, parentField, fieldList, null);
		this.linkDocument = linkDocument;
		this.linkTypeDocument = linkTypeDocument;
	}

	/**
	 * Required reference: optional=false and the not-null column both reject a null linkDocument
	 * when the field is persisted.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_dTField_linkDocument"))
	public Document getLinkDocument() {
		return linkDocument;
	}

	public void setLinkDocument(Document linkDocument) {
		this.linkDocument = linkDocument;
	}

	/**
	 * Nullable, so a link can exist without a type document.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(nullable = true, foreignKey = @ForeignKey(name = "fk_dTField_linkTypeDocument"))
	public Document getLinkTypeDocument() {
		return linkTypeDocument;
	}

	public void setLinkTypeDocument(Document linkTypeDocument) {
		this.linkTypeDocument = linkTypeDocument;
	}

}
