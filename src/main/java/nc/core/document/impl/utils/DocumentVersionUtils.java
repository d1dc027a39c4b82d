/*
 * Builds DocumentVersion entities from details and converts versions back into details lists, one
 * at a time through DocumentUtils.newDocumentDetails without fields. It also finds a document's
 * latest version by the highest version number and logs a warning when a document has no versions.
 */
package nc.core.document.impl.utils;

import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import nc.core.document.impl.entity.document.Document;
import nc.core.document.impl.entity.document.DocumentVersion;
import nc.core.document.impl.entity.document.field.DocumentField;
import nc.core.document.util.domain.document.DocumentDetails;
import nc.core.document.util.domain.document.DocumentList;
import nc.core.systemutil.utils.MarkerUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageImpl;

public class DocumentVersionUtils {

	private static final Logger logger = LoggerFactory.getLogger(DocumentVersionUtils.class);

	/**
	 * Converts each version with DocumentUtils without fields or deep load.
	 */
	public static List<DocumentDetails> newDocumentDetailsList(List<DocumentVersion> documentVersionList) {
		return documentVersionList
				.stream()
				.map(documentVersion -> DocumentUtils.newDocumentDetails(documentVersion, false, false))
				.collect(Collectors.toList());
	}

	public static DocumentList newDocumentList(Page<DocumentVersion> page) {
		return new DocumentList(page.getSize(), page.getTotalElements(), newDocumentDetailsList(page.getContent()));
	}

	/**
	 * Wraps the list in a single PageImpl, so the total element count equals the list length.
	 */
	public static DocumentList newDocumentList(List<DocumentVersion> documentVersionList) {
		return newDocumentList(new PageImpl<>(documentVersionList));
	}

	/**
	 * Uses the current time as the modify date and leaves the document back-reference null. A
	 * missing version number becomes 1.
	 */
	public static DocumentVersion newDocumentVersion(DocumentDetails documentDetails) {
		return newDocumentVersion(
				documentDetails.getVersionId(),
				documentDetails.getVersion(),
				documentDetails.getVersionCreateDate(),
				new Timestamp(System.currentTimeMillis()),
				documentDetails.getName(),
				null,
				DocumentFieldUtils.newDocumentFieldList(documentDetails.getFieldList()));
	}

	public static DocumentVersion newDocumentVersion(
			Integer id, Integer version, Timestamp createDate,
			Timestamp modifyDate, String name, Document document, List<DocumentField> fieldList) {
		return new DocumentVersion(
				id,
				version == null ? 1 : version,
				createDate,
				modifyDate,
				name,
				document,
				fieldList);
	}

	/**
	 * Picks the version with the largest version number, so every version must have a non-null
	 * number. A null document returns null silently. A document with a null or empty version list
	 * logs a warning and returns null.
	 */
	public static DocumentVersion getLastVersion(Document document) {
		if (document != null && document.getVersionList() != null && document.getVersionList().size() > 0) {
			return document.getVersionList().stream().max((o1, o2) -> o1.getVersion() - o2.getVersion())
					.orElse(document.getVersionList().get(0));
		} else if (document != null) {
			logger.warn(MarkerUtils.ncMarker(), String.format("Document '%s' does not have latest version", document.getUuid()));
		}
		return null;
	}

	/**
	 * Keeps input order. The result holds null for each document that has no versions.
	 */
	public static List<DocumentVersion> getLastVersion(List<Document> documentList) {
		return documentList.stream()//
				.map(DocumentVersionUtils::getLastVersion).collect(Collectors.toList());
	}
}
