/*
 * Maps the form onto the request model. Creating a request sets the fixed fields and the
 * applicant, while updating one changes only what the form may change. Both paths fill the
 * applicant through preencherRequerente and load the property by the id on the form, so an unknown
 * property stops either path with ExceptionBusiness before the request is returned.
 */
package es.calvivel.controlador.isencao.solicitacao.adapter;

import es.brucutu.business.ExceptionBusiness;
import es.calvivel.controlador.isencao.solicitacao.FormularioSolicitacaoIsencaoRest;
import es.calvivel.controlador.isencao.solicitacao.vo.RequerenteSolicitacaoVO;
import es.calvivel.controlador.isencao.solicitacao.vo.SolicitacaoIsencaoVO;
import es.dao.Conexao;
import es.model.isencao.model.SgiRequerenteModel;
import es.model.isencao.model.SgiSolicitacaoModel;
import es.model.isencao.type.TpStatusSolicitacaoType;
import es.model.stm.model.StmImovelUrbanoModel;

import java.util.Date;

/** Builds and updates the request row (with its applicant and property) from the form. */
public class SolicitacaoAdapter {

    private final Conexao conexao;

    public SolicitacaoAdapter(Conexao conexao) {
        this.conexao = conexao;
    }

    /** A new request is under way from today, under the protocol number the form carries. */
    public SgiSolicitacaoModel criarNovaSolicitacao(FormularioSolicitacaoIsencaoRest formulario) {
        SolicitacaoIsencaoVO vo = formulario.getSolicitacao();

        SgiSolicitacaoModel solicitacao = new SgiSolicitacaoModel();
        solicitacao.setAno(vo.getAno());
        solicitacao.setNumero(vo.getNumero());
        // The form's status is ignored here; every new request starts as EM_ANDAMENTO with the
        // current date and time.
        solicitacao.setStatus(TpStatusSolicitacaoType.EM_ANDAMENTO);
        solicitacao.setDataSolicitacao(new Date());
        solicitacao.setObservacao(vo.getObservacao());
        solicitacao.setRequerente(preencherRequerente(formulario.getRequerente(), new SgiRequerenteModel()));
        solicitacao.setImovel(buscarImovel(formulario));

        return solicitacao;
    }

    /** The number and date stay; the status moves as the form says. */
    public SgiSolicitacaoModel atualizarDadosSolicitacao(FormularioSolicitacaoIsencaoRest formulario,
            SgiSolicitacaoModel solicitacao) {
        SolicitacaoIsencaoVO vo = formulario.getSolicitacao();

        // A null status keeps the current one; observacao below is overwritten even when null.
        if (vo.getStatus() != null) {
            solicitacao.setStatus(vo.getStatus());
        }
        solicitacao.setObservacao(vo.getObservacao());

        // An existing applicant is filled in place rather than replaced by a new object.
        SgiRequerenteModel requerente = solicitacao.getRequerente() == null
                ? new SgiRequerenteModel() : solicitacao.getRequerente();
        solicitacao.setRequerente(preencherRequerente(formulario.getRequerente(), requerente));
        solicitacao.setImovel(buscarImovel(formulario));

        return solicitacao;
    }

    /**
     * The four fields are overwritten, nulls included; vo must not be null.
     */
    private SgiRequerenteModel preencherRequerente(RequerenteSolicitacaoVO vo, SgiRequerenteModel requerente) {
        requerente.setNome(vo.getNome());
        requerente.setCpf(vo.getCpf());
        requerente.setRg(vo.getRg());
        requerente.setTelefone(vo.getTelefone());
        return requerente;
    }

    private StmImovelUrbanoModel buscarImovel(FormularioSolicitacaoIsencaoRest formulario) {
        // The id is read without a null check on the property part, so the form must carry that
        // part; the validation reports it when missing.
        Integer idImovelUrbano = formulario.getImovel().getIdImovelUrbano();
        StmImovelUrbanoModel imovel = conexao.buscar(StmImovelUrbanoModel.class, idImovelUrbano);
        if (imovel == null) {
            throw new ExceptionBusiness("Imóvel " + idImovelUrbano + " não encontrado.");
        }
        return imovel;
    }
}
