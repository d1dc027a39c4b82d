/*
 * Exposes document type operations over HTTP by implementing DocumentTypeControllerService. Each
 * handler passes its request data straight to DocumentTypeService and returns whatever that
 * service produces. No checks or conversions happen in this class. Document types are addressed by
 * UUID for get and delete and by name for getDocumentType, which also hands the service a
 * checkPermission flag.
 */
package nc.core.document.impl.controllers;

import java.util.UUID;

import nc.core.document.impl.services.DocumentTypeService;
import nc.core.document.util.domain.documentType.DocumentTypeDetails;
import nc.core.document.util.domain.documentType.DocumentTypeFilter;
import nc.core.document.util.services.DocumentTypeControllerService;
import nc.core.systemutil.base.page.PagedListWithDetails;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class DocumentTypeController implements DocumentTypeControllerService {

    private static Logger logger = LoggerFactory.getLogger(DocumentTypeController.class);

    @Autowired
    private DocumentTypeService documentTypeService;

    @Override
    public DocumentTypeDetails getDocumentType(@RequestParam("name") String name,
                                               @RequestParam(value = "checkPermission", defaultValue = "true") Boolean checkPermission) {
        // checkPermission defaults to true when the parameter is absent and is forwarded
        // unchanged, so a caller must send false explicitly to ask the service to skip its
        // permission handling.
        return documentTypeService.getDocumentType(name, checkPermission);
    }

    @Override
    public PagedListWithDetails<DocumentTypeDetails> list(@RequestBody DocumentTypeFilter filter) {
        return documentTypeService.list(filter);
    }

    /**
     * The type UUID comes from the documentTypeUuid path variable, while getDocumentType reads a
     * name from a request parameter instead.
     */
    @Override
    public DocumentTypeDetails get(@PathVariable("documentTypeUuid") UUID documentTypeUuid) {
        return documentTypeService.get(documentTypeUuid);
    }

    @Override
    public DocumentTypeDetails save(@RequestBody DocumentTypeDetails documentType) {
        return documentTypeService.save(documentType);
    }

    @Override
    public void delete(@PathVariable UUID documentTypeUuid) {
        documentTypeService.delete(documentTypeUuid);
    }
}
