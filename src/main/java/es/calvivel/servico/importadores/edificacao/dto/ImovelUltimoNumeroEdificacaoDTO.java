package es.calvivel.servico.importadores.edificacao.dto;

/** A property's id and the highest number among its buildings (0 when it has none). */
public class ImovelUltimoNumeroEdificacaoDTO {

    private final Integer idImovel;
    private final Integer ultimoNumeroEdificacao;

    public ImovelUltimoNumeroEdificacaoDTO(Integer idImovel, Integer ultimoNumeroEdificacao) {
        this.idImovel = idImovel;
        this.ultimoNumeroEdificacao = ultimoNumeroEdificacao;
    }

    public Integer getIdImovel() {
        return idImovel;
    }

    public Integer getUltimoNumeroEdificacao() {
        return ultimoNumeroEdificacao;
    }
}
