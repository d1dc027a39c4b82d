/*
 * Document field that holds a FileContent through a one-to-one association instead of a text
 * value. Its constructor passes null for both the child list and the value, so the base
 * constructor gives it an empty child list.
 */
package nc.core.document.impl.entity.document.field;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToOne;

import nc.core.document.impl.entity.FileContent;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.structure.StructureField;

@Entity
public class FileContentField extends DocumentField implements Serializable {

	private FileContent fileContent;

	protected FileContentField() {
		//hibernate constructor
	}

	public FileContentField(Integer id, DocumentVersion documentVersion, StructureField structureField, DocumentField parentField,
			FileContent fileContent) {
		super(id, documentVersion, structureField, parentField, null, null);
		this.fileContent = fileContent;
	}

	/**
	 * CascadeType.ALL persists and deletes the FileContent together with this field.
	 */
	@OneToOne(cascade = CascadeType.ALL, fetch = FetchType.LAZY)
	public FileContent getFileContent() {
		return fileContent;
	}

	public void setFileContent(FileContent fileContent) {
		this.fileContent = fileContent;
	}

	
}
