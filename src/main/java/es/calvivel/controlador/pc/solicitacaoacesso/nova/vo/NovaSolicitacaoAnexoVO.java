package es.calvivel.controlador.pc.solicitacaoacesso.nova.vo;

import es.model.portalcontribuinte.PcNovaSolicitacaoAcessoAnexoModel;

/** An attachment of a new access request, as the screen lists it for download. */
public class NovaSolicitacaoAnexoVO {

    private Integer idNovaSolicitacaoAcessoAnexo;
    private String nome;

    public NovaSolicitacaoAnexoVO(PcNovaSolicitacaoAcessoAnexoModel anexo) {
        this.idNovaSolicitacaoAcessoAnexo = anexo.getIdNovaSolicitacaoAcessoAnexo();
        this.nome = anexo.getNome();
    }

    public Integer getIdNovaSolicitacaoAcessoAnexo() {
        return idNovaSolicitacaoAcessoAnexo;
    }

    public String getNome() {
        return nome;
    }
}
