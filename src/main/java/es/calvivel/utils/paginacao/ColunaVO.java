package es.calvivel.utils.paginacao;

/** A column of a table: the field that sorts it and its title. */
public class ColunaVO {

    private String campo;
    private String titulo;

    public ColunaVO(String campo, String titulo) {
        this.campo = campo;
        this.titulo = titulo;
    }

    public String getCampo() {
        return campo;
    }

    public String getTitulo() {
        return titulo;
    }
}
