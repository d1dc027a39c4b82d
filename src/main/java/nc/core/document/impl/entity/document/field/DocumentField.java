/*
 * Base JPA entity for one value in a version of a document. JOINED inheritance keeps each
 * subclass's extra columns in its own table, joined on the shared id. Every field needs a
 * DocumentVersion and a StructureField, and may sit under a parent field, which forms a tree. The
 * mapping annotations are on the getters, so JPA uses property access and calls these getters and
 * setters when loading and saving.
 */
package nc.core.document.impl.entity.document.field;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;

import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

import org.apache.commons.lang3.ObjectUtils;

@Entity
@Inheritance(strategy = InheritanceType.JOINED)
public class DocumentField implements Serializable{

	private Integer id;
	private DocumentVersion documentVersion;
	private StructureField structureField;
	private DocumentField parentField;
	private List<DocumentField> fieldList;
	private String value;
	
	/**
	 * Hibernate's no-arg constructor, also reached by subclasses. Unlike the public constructor,
	 * it leaves fieldList null until the provider sets it.
	 */
	protected DocumentField(){
		//hibernate constructor
	}

	public DocumentField(Integer id, DocumentVersion documentVersion, StructureField structureField, DocumentField parentField,
			List<DocumentField> fieldList, String value) {
		super();
		this.id = id;
		this.documentVersion = documentVersion;
		this.structureField = structureField;
		this.parentField = parentField;
		// A null child list becomes an empty ArrayList, so objects built here never return null
		// from getFieldList.
		this.fieldList = ObjectUtils.defaultIfNull(fieldList, new ArrayList<>());
		this.value = value;
	}

	/**
	 * The database identity column generates the id on insert.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.IDENTITY)
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_documentField_documentVersion"))
	public DocumentVersion getDocumentVersion() {
		return documentVersion;
	}

	public void setDocumentVersion(DocumentVersion documentVersion) {
		this.documentVersion = documentVersion;
	}

	@ManyToOne(optional = false, fetch = FetchType.LAZY)
	@JoinColumn(nullable = false, foreignKey = @ForeignKey(name = "fk_documentField_structureField"))
	public StructureField getStructureField() {
		return structureField;
	}

	public void setStructureField(StructureField structureField) {
		this.structureField = structureField;
	}

	/**
	 * Unlike the other two references this one is optional, so a null parent marks a top-level
	 * field of the version.
	 */
	@ManyToOne(fetch = FetchType.LAZY, targetEntity = DocumentField.class)
	@JoinColumn(foreignKey = @ForeignKey(name = "fk_documentField_parentDocumentField"))
	public DocumentField getParentField() {
		return parentField;
	}

	public void setParentField(DocumentField parentField) {
		this.parentField = parentField;
	}

	/**
	 * The field owns its children: saving or deleting it cascades to them, and removing a child
	 * from this list deletes that child's row. Each child's parentField must point back here,
	 * because that side holds the foreign key.
	 */
	@OneToMany(mappedBy = "parentField", cascade = CascadeType.ALL, orphanRemoval = true, targetEntity = DocumentField.class, fetch=FetchType.LAZY)
	public List<DocumentField> getFieldList() {
		return fieldList;
	}

	public void setFieldList(List<DocumentField> fieldList) {
		this.fieldList = fieldList;
	}

	@Column(nullable = true, columnDefinition = "text")
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	
}
