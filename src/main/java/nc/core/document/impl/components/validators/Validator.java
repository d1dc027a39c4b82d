package nc.core.document.impl.components.validators;

/**
 * Общий интерфейс для методов проверки бизнес данных объектов
 * @param <T> Тип проверяемого объекта
 */
public interface Validator<T> {

    /**
     * The shown implementations report failure by throwing GeneralException. A normal return means
     * the value passed.
     */
    void validate(T value);

}
