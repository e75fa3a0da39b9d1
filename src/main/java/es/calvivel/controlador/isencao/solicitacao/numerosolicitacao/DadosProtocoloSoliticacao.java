package es.calvivel.controlador.isencao.solicitacao.numerosolicitacao;

/** A request's protocol number: the year and the number within the year. */
public class DadosProtocoloSoliticacao {

    private final Integer ano;
    private final Integer numero;

    public DadosProtocoloSoliticacao(Integer ano, Integer numero) {
        this.ano = ano;
        this.numero = numero;
    }

    public Integer getAno() {
        return ano;
    }

    public Integer getNumero() {
        return numero;
    }
}
