/*
 * Declares the operations behind the operators' consulta prévia screen. The screen loads its
 * option lists once, pages through requests, opens one request by id, records the operator's
 * decision and downloads the files tied to a request. The decision form goes in and comes back as
 * the same type, carrying the messages of the outcome.
 */
package es.calvivel.controlador.redesim.consultaprevia.controlador;

import es.brucutu.model.Arquivo;
import es.calvivel.controlador.redesim.consultaprevia.TpAcaoConsultaPreviaType;
import es.calvivel.controlador.redesim.consultaprevia.formulario.impl.FormularioConsultaPreviaImpl;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaDependenciasVO;
import es.calvivel.controlador.redesim.consultaprevia.vo.ConsultaPreviaVO;
import es.calvivel.utils.PaginacaoBase;
import es.calvivel.utils.RespostaPaginacao;
import es.utilitarios.sessao.UsuarioSessao;

/**
 * The operators' screen of the RedeSim consultas prévias.
 */
public interface ConsultaPreviaControlador {

    ConsultaPreviaDependenciasVO buscarDependencias();

    RespostaPaginacao listarConsultasPrevias(PaginacaoBase formulario);

    ConsultaPreviaVO buscarConsultaPreviaPorId(Integer idConsultaPrevia);

    /**
     * Takes the operator's decision form, the acting user and the chosen action, and returns a
     * form of the same type whose esMensagens report the result.
     */
    FormularioConsultaPreviaImpl resolverConsultaPrevia(FormularioConsultaPreviaImpl formularioDeferimento, UsuarioSessao usuarioSessao, TpAcaoConsultaPreviaType acao);

    Arquivo obterJsonSolicitacaoConsultaPrevia(Integer idConsultaPrevia);

    Arquivo obterJsonRespostaConsultaPrevia(Integer idConsultaPrevia);

    /**
     * Takes a service URL and a file name, the same two values
     * ConsultaPreviaUtilizacaoSoloArquivoVO holds, rather than an id.
     */
    Arquivo obterArquivoUtilizacaoSolo(String url, String nome);
}
