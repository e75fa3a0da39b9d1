package es.calvivel.relatorio;

/** A line of a report's detail: the report's fields are its properties. */
public interface DetalheRelatorio {
}
