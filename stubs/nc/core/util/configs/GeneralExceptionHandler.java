/*
 * Stand-in for the platform's nc.core.util library (not available here): a GeneralException reaches the
 * HTTP caller as 400 Bad Request, with its code and message in the body.
 */
package nc.core.util.configs;

import java.util.LinkedHashMap;
import java.util.Map;

import nc.core.util.exceptions.GeneralException;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.RestControllerAdvice;

@RestControllerAdvice
public class GeneralExceptionHandler {

    @ExceptionHandler(GeneralException.class)
    public ResponseEntity<Map<String, String>> handle(GeneralException exception) {
        Map<String, String> body = new LinkedHashMap<>();
        body.put("code", String.valueOf(exception.getCode()));
        body.put("message", exception.getMessage());
        return ResponseEntity.status(HttpStatus.BAD_REQUEST).body(body);
    }
}
