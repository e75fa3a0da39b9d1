package es.calvivel.controlador.pc.solicitacaoacesso;

import es.model.portalcontribuinte.PcSolicitacaoAcessoAnexoModel;

/** An attachment of an access request, as the screen lists it for download. */
public class AnexoVO {

    private Integer idSolicitacaoAcessoAnexo;
    private String nome;

    public AnexoVO() {
    }

    public AnexoVO(PcSolicitacaoAcessoAnexoModel anexo) {
        this.idSolicitacaoAcessoAnexo = anexo.getIdSolicitacaoAcessoAnexo();
        this.nome = anexo.getNome();
    }

    public Integer getIdSolicitacaoAcessoAnexo() {
        return idSolicitacaoAcessoAnexo;
    }

    public String getNome() {
        return nome;
    }
}
