// Stands in for the maker's library class es.brucutu.business.ExceptionBusiness.
package es.brucutu.business;

/** A business rule refused the operation; the message is shown to the user. */
public class ExceptionBusiness extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ExceptionBusiness(String mensagem) {
        super(mensagem);
    }

    public ExceptionBusiness(String mensagem, Throwable causa) {
        super(mensagem, causa);
    }
}
