/*
 * JPA entity describing where a reference-type field may point: the required target DocumentType
 * and the field shown for it, plus an optional sub-type and its display field. It is the inverse
 * side of the one-to-one with StructureField, which holds the foreign key and cascades saves and
 * deletes to this link. All relations load lazily.
 */
package nc.core.document.impl.entity.structure;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;

import nc.core.document.impl.entity.document.DocumentType;

/**
 * <p>Описание ссылочного поля</p>
 */
@Entity
public class StructureFieldLink implements Serializable {

	private Integer id;
	/**
	 * Inverse side: setting only this reference does not store the association;
	 * StructureField.structureFieldLink must point to this link.
	 */
	private StructureField structureField;
	/**
	 * Target class whose element the field value can refer to.
	 */
	private DocumentType documentType;      // Указывает на класс, с элементом которого можно связать значение поля
	/**
	 * Field of the target class shown in its reference list.
	 */
	private StructureField linkDisplayField;   // Указывает на поле, отображаемое в справочнике данного класса
	/**
	 * Optional subclass whose field the value can be linked through.
	 */
	private DocumentType linkType;     // Указывает на подкласс, полем которого можно связать значение
	/**
	 * Field of the subclass whose value is shown in the reference list.
	 */
	private StructureField linkTypeDisplayField;    // Указывает на поле, значение которого будет отображаться в справочнике данного класса

	/**
	 * No-argument constructor required by JPA when loading rows.
	 */
	protected StructureFieldLink() { };

	/**
	 * Stores the arguments as given and does not set the owning field's link back to this object.
	 */
	public StructureFieldLink(Integer id, StructureField structureField, DocumentType documentType,
                              StructureField linkDisplayField, DocumentType linkType, StructureField linkTypeDisplayField) {
		this.id = id;
		this.structureField = structureField;
		this.documentType = documentType;
		this.linkDisplayField = linkDisplayField;
		this.linkType = linkType;
		this.linkTypeDisplayField = linkTypeDisplayField;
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
	 * Declared non-optional, so every link is expected to belong to exactly one field; the field
	 * loads lazily.
	 */
	@OneToOne(mappedBy = "structureFieldLink", optional = false, fetch = FetchType.LAZY)
	@JoinColumn(foreignKey = @ForeignKey(name = "fk_structure_ft_structureField"))
	public StructureField getStructureField() {
		return structureField;
	}

	public void setStructureField(StructureField structureField) {
		this.structureField = structureField;
	}

	/**
	 * Required: the foreign key column is not null, so a link without a target document type
	 * cannot be saved.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_structureFieldLink_documentType"))
	public DocumentType getDocumentType() {
		return documentType;
	}

	public void setDocumentType(DocumentType documentType) {
		this.documentType = documentType;
	}

	/**
	 * Required like the document type; the display field is another StructureField, not the owning
	 * field.
	 */
	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_structureFieldLink_linkDisplayField"))
	public StructureField getLinkDisplayField() {
		return linkDisplayField;
	}

	public void setLinkDisplayField(StructureField linkDisplayField) {
		this.linkDisplayField = linkDisplayField;
	}

	/**
	 * Optional sub-type; null when the link goes straight to the document type.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(foreignKey = @ForeignKey(name = "fk_structureFieldLink_linkType"))
	public DocumentType getLinkType() {
		return linkType;
	}

	public void setLinkType(DocumentType linkType) {
		this.linkType = linkType;
	}

	/**
	 * Optional display field for the sub-type; nullable just like linkType.
	 */
	@ManyToOne(fetch = FetchType.LAZY)
	@JoinColumn(foreignKey = @ForeignKey(name = "fk_structureFieldLink_linkTypeDisplayField"))
	public StructureField getLinkTypeDisplayField() {
		return linkTypeDisplayField;
	}

	public void setLinkTypeDisplayField(StructureField linkTypeDisplayField) {
		this.linkTypeDisplayField = linkTypeDisplayField;
	}
}
